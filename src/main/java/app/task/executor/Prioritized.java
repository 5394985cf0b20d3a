/*
 * Lets a task report one of three levels whose values 1 to 3 are compared by PriorityTask and also
 * used as raw thread priorities by NamedThreadFactory.
 */
package app.task.executor;

public interface Prioritized {
    enum Priority {
        LOW(1),
        NORMAL(2),
        HIGHT(3),
        ;

        final int value;

        Priority(int value) {
            this.value = value;
        }

        public int getValue() {
            return value;
        }
    }

    /**
     * Returns the task's priority.
     */
    Priority getPriority();
}
