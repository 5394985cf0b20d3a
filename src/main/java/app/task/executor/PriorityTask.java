/*
 * A base class for runnable tasks that sort by priority and carry a generated unique code. The
 * priority is always NORMAL unless a subclass overrides getPriority.
 */
package app.task.executor;

import java.util.UUID;

public abstract class PriorityTask implements Runnable, Comparable<PriorityTask>,Prioritized {
    private String uniqueCode;
    private Priority priority = Priority.NORMAL;

    public PriorityTask() {
        // Adding nanoTime to the random UUID further lowers the odds of two tasks sharing a code.
        uniqueCode = UUID.randomUUID().toString() + "-" + System.nanoTime();
    }

    /**
     * Sorts in descending order, so higher values come first: HIGHT against NORMAL gives -1. Tasks
     * of equal priority compare as 0 in any order.
     */
    @Override
    public int compareTo(PriorityTask another) {
        if (getPriority().getValue() < another.getPriority().getValue()) {
            return 1;
        }
        if (getPriority().getValue() > another.getPriority().getValue()) {
            return -1;
        }
        return 0;
    }

    @Override
    public Priority getPriority() {
        return priority;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }
}
