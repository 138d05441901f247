/*
 * Static, mutable server settings; ApiClient reads serverHost for the stage base URL.
 */
package app.config;

public class ServerConfig {
    public static String serverIp = "203.0.113.10"; //IP地址
    public static String serverHost = "stage-api.example"; //服务器默认主机地址
}
