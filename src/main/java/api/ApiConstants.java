package api;

/**
 * 常量
 */
public interface ApiConstants {
    /**
     * 签名方法
     */
    String SIGN_MD5 = "md5";
    /**
     * 返回数据格式
     */
    String FORMAT_JSON = "json";
    /**
     * 生产环境
     */
    int ENV_PRODUCTION = 1;
    /**
     * 测试环境
     */
    int ENV_TEST = 2;
}
