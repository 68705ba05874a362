package com.si.urbanMoon.AddclientForm;

/**
 * The add-client form; its state is that of AddClientObj.
 */
public class AddClientForm extends AddClientObj {
}
