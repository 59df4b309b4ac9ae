package chain;

/** A node of a singly linked queue (head and tail kept by its owner): the node after it. */
public class QueueNode {
    public QueueNode next;
}
