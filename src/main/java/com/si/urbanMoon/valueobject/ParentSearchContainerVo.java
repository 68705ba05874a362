/*
 * Keeps search results in four lists. A mixed-type result list lives in a static field, so it is
 * shared by every instance. Lists of clients, categories and filter items belong to each
 * container. Each list has a getter, a setter that swaps in the caller's list by reference, an add
 * method and a clear method. Getters hand out the live list, so changes made through them show up
 * here.
 */
package com.si.urbanMoon.valueobject;

import com.si.urbanMoon.utils.CategoryDetails;
import com.si.urbanMoon.utils.ClientDetails;
import com.si.urbanMoon.utils.FilterItemDetails;

import java.util.ArrayList;

public class ParentSearchContainerVo {

    /**
     * Static: every instance reads and writes this same list, so an item added through one
     * container is visible through all of them.
     */
    public static ArrayList<Object> SearchedResultList = new ArrayList<Object>();

    ArrayList<ClientDetails> SearchedClientsList = new ArrayList<ClientDetails>();

    ArrayList<CategoryDetails> SearchedCategoriesList = new ArrayList<CategoryDetails>();

    ArrayList<FilterItemDetails> SearchedFiltersList = new ArrayList<FilterItemDetails>();

    /**
     * Search result functions
     */

    public ArrayList<Object> getSearchedResultList() {
        return SearchedResultList;
    }

    /**
     * Replaces the shared list for all instances with the given reference; passing null makes
     * later add calls throw NullPointerException.
     */
    public void setSearchedResultList(ArrayList<Object> searchedClientsList) {
        SearchedResultList = searchedClientsList;
    }

    public void addSearchedItem(Object p_searchedClient){
        SearchedResultList.add(p_searchedClient);
    }

    /**
     * Empties the current list and then installs a fresh one, so a reference taken earlier from
     * the getter is left empty and does not see later additions.
     */
    public void clearSearchedResultList(){
        SearchedResultList.clear();
        SearchedResultList = null;
        SearchedResultList = new ArrayList<Object>();
    }

    /**
     * Client functions
     */

    public ArrayList<ClientDetails> getSearchedClientsList() {
        return SearchedClientsList;
    }

    /**
     * Stores the caller's list itself, so the caller and this container then modify the same list.
     */
    public void setSearchedClientsList(ArrayList<ClientDetails> searchedClientsList) {
        this.SearchedClientsList = searchedClientsList;
    }

    public void addSearchedClient(ClientDetails p_searchedClient){
        SearchedClientsList.add(p_searchedClient);
    }

    public void clearSearchedClientsList(){
            SearchedClientsList.clear();
    }

    /**
     * Categories functions
     */

    public ArrayList<CategoryDetails> getSearchedCategoriesList() {
        return SearchedCategoriesList;
    }

    public void setSearchedCategoriesList(ArrayList<CategoryDetails> searchedCategoriesList) {
        this.SearchedCategoriesList = searchedCategoriesList;
    }

    public void addSearchedCategory(CategoryDetails p_searchedCategory){
        SearchedCategoriesList.add(p_searchedCategory);
    }

    public void clearSearchedCategoriesList(){
        SearchedCategoriesList.clear();
    }

    /**
     * Filter functions
     */

    public ArrayList<FilterItemDetails> getSearchedFiltersList() {
        return SearchedFiltersList;
    }

    public void setSearchedFiltersList(ArrayList<FilterItemDetails> searchedFiltersList) {
        this.SearchedFiltersList = searchedFiltersList;
    }

    public void addSearchedFilter(FilterItemDetails p_searchedCFilter){
        SearchedFiltersList.add(p_searchedCFilter);
    }

    public void clearSearchedFiltersList(){
        SearchedFiltersList.clear();
    }

}
