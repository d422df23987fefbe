/*
 * Holds the business result codes the API returns. Codes are Strings, so values such as the
 * ten-digit ones keep their leading zero and are compared as text. The STATUS constants are plain
 * ints.
 */
package api;

/**
 * Business result codes returned by the API
 */
public interface ResultCodes {
    String CODE_SUCCESS = "0";
    String CODE_NEGATIVE_ONE = "-1";
    String CODE_NEGATIVE_TWO = "-2";
    String CODE_NEGATIVE_THREE = "-3";
    // 具体意义自行查看
    String CODE_0210011002 = "0210011002";
    String CODE_0210031002 = "0210031002";

    String CODE_0200001007 = "0200001007";
    String CODE_0210041001 = "0210041001";
    String CODE_0210041002 = "0210041002";
    String CODE_0210041003 = "0210041003";
    String CODE_0210041004 = "0210041004";
    String CODE_0210051005 = "0210051005";
    String CODE_0210041006 = "0210041006";

    String CODE_0210041008 = "0210041008";

    int STATUS_ONE = 1;
    int STATUS_101 = 101;
    int STATUS_102 = 102;
    String CODE_0210071003 = "0210071003";
}
