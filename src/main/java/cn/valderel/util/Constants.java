/*
 * The fields are static and not final, so code and tests share one copy. Tests reassign
 * server_host to a local server's port and restore it afterwards.
 */
package cn.valderel.util;

/**
 * The server's address, the agent's id and signing key, and the paths each caller appends to
 * server_host. server_host points at this machine, where the server stand-in (stubs/server) listens.
 */
public class Constants {
	public static String server_host = "http://localhost:8808";
	public static String server_agent_id = "A0001";
	public static String server_md5key = "valderel-key";
	public static String APPID = "0001";

	/**
	 * Each path starts with '/', so server_host plus a path gives the full address.
	 */
	public static String server_sendsms_url = "/sendsms";
	public static String server_queryAddrInfo_url = "/queryAddrInfo";
	public static String server_extSysLogin_url = "/extSysLogin";
	public static String server_doReg_url = "/doReg";
	public static String server_createtgqrcode_url = "/createtgqrcode";
}
