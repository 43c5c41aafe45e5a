/*
 * Holds a contact book: a public list of EnterpriseContactsInfo entries.
 */
package com.ralnenix.db.domain;

import java.util.List;

public class EnterpriseContacts {

    public List<EnterpriseContactsInfo> contactBook;
}
