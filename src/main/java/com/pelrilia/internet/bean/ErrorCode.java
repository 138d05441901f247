package com.pelrilia.internet.bean;

/*
 * 错误码，包括调用接口的错误码。
 *
 */
public class ErrorCode {


    /**
     * 验证错误码
     */

    /**
     * 验证成功
     */
    public static final int VERIFY_ERR_SUCCESS = 66;

    /**
     * 参数错误
     */
    public static final int VERIFY_ERR_WRONGPARAM = 1;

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


    //提交获得表情包
    public static final int ERR_SUCCESS = 66;

    /**
     * 提交关卡 验证错误码
     */

    public static final int PRIZE_ERR_SUCCESS = 66;

}
