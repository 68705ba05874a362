package com.si.urbanMoon;

import com.si.urbanMoon.utils.ClientDetails;

/**
 * An entry of the indexed client list. The index code calls its entries books
 * (ClientListing.getIndexedBooks), and they are ClientDetails.
 */
public class Book extends ClientDetails {
}
