package net.cytatia.RamyMohammed.GetXEvents;

/**
 * Asks TaskManager for the task photos.
 */
public class GetTasksEvent {
    /**
     * Carries no data: posting an instance is itself the request.
     */
    public GetTasksEvent() {
    }

}
