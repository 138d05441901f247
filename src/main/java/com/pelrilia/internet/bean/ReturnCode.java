package com.pelrilia.internet.bean;

/*
 * 错误码，包括调用接口的错误码。
 *
 */
public class ReturnCode {

    /**
     * 验证成功
     */
    public static final int VERIFY_ERR_SUCCESS = 66;

    /**
     * 参数错误
     */
    public static final int VERIFY_ERR_WRONGPARAM = 1;

    /**
     * 玩家账号验证失败
     */
    public static final int VERIFY_ERR_UID = 2;

    /**
     * token验证错误
     */
    public static final int VERIFY_ERR_TOKEN = 3;

    /**
     * 不是需要的数据
     */
    public static final int VERIFY_ERR_DATAWRONG = 4;

    /**
     * 没有对应的表情图片
     */
    public static final int VERIFY_ERR_NOPIC = 5;

    /**
     * 标志是人工配置
     */
    public static final int VERIFY_ERR_MATEFAIL = 6;
}
