package unnamed;

import android.os.Binder;

import com.yn.www.service.ConnectService;

/**
 * Returned by ConnectService.onBind: gives the binding side the service itself.
 */
public class ConnectBinder extends Binder {
    private final ConnectService service;

    public ConnectBinder(ConnectService service) {
        this.service = service;
    }

    public ConnectService getService() {
        return service;
    }
}
