package io.realm;

import java.util.ArrayList;

/**
 * Stand-in for Realm's RealmList: an ordered list of values or objects held by a stored object.
 * The store keeps its own copy of the elements, so a list read back is a plain list the caller
 * may change freely.
 */
public class RealmList<E> extends ArrayList<E> {
}
