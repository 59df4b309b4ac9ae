package api.facade;

import com.example.core.network.bean.BaseResponse;
import com.tellario.vision.databean.UserVipBean;

import app.network.ApiClient;
import rx.Observable;

/** Requests of the Home screen's clock-in. */
public final class ApiRequests {
    private ApiRequests() {
    }

    /**
     * The user's VIP state (checkVip); clocking in is for VIP users, and the caller records the
     * day (addClockRecord) only when is_vip is 1.
     */
    public static Observable<BaseResponse<UserVipBean>> clockIn() {
        return ((ContentApi) ApiClient.getInstance().createService()).checkVip();
    }
}
