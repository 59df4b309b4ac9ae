package pool;

import java.util.ArrayList;

/**
 * An entry of Glide's GroupedLinkedMap: a key with its values, in a circular doubly linked list
 * ordered by last use. A new node links to itself.
 */
public class LinkedNode {
    public final Object key;
    public ArrayList<Object> list;
    public LinkedNode next;
    public LinkedNode prev;

    public LinkedNode(Object key) {
        this.key = key;
        this.next = this;
        this.prev = this;
    }
}
