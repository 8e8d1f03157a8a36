/*
 * Carries the Tasks reply that TaskManager posts on success, stored unchanged.
 */
package net.cytatia.RamyMohammed.SendXEvents;

import net.cytatia.RamyMohammed.model.Tasks;

public class SendTasksEvent {

    private Tasks tasks;

    public SendTasksEvent(Tasks tasks) {
        this.tasks = tasks;
    }

    public Tasks getTasks() {
        return tasks;
    }
}
