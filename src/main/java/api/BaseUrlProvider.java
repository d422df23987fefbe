/*
 * Maps an environment constant to a base URL: production from ServerUrls, test fixed, any other
 * value null.
 */
package api;

import app.config2.ServerUrls;

public class BaseUrlProvider {

    public static String getBaseUrl(int env) {
        switch (env) {
            case ApiConstants.ENV_PRODUCTION:
                return ServerUrls.getApiUrl();
            case ApiConstants.ENV_TEST:
                return "https://test-api.example/";// 测试环境
        }
        return null;
    }

}
