package unnamed;

import com.yn.www.entity.DeviceStatusBean;

/**
 * Posted by AppSettings when the light reports its state; type 1 carries the parsed status frame.
 */
public class DeviceEvent {
    private final int type;
    private final DeviceStatusBean status;
    private boolean consumed;

    public DeviceEvent(int type, DeviceStatusBean status) {
        this.type = type;
        this.status = status;
    }

    /**
     * Marks the event as handled by its subscriber.
     */
    public void consume() {
        consumed = true;
    }

    public int getType() {
        return type;
    }

    public DeviceStatusBean getStatus() {
        return status;
    }
}
