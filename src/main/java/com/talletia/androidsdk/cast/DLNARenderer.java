package com.talletia.androidsdk.cast;

/**
 * DLNA客户端接口
 */
public interface DLNARenderer {
	
	/**
	 * 发送控制请求
	 * @param action 动作ID
	 * @param amount 数量
	 * @param parameter 参数
	 */
	public void sendRequest(int action, int amount, String parameter);
	
	/**
	 * 发送控制请求
	 * @param action 动作ID
	 * @param parameter 参数
	 * @param udn 设备UDN
	 */
	public void sendRequest(int action, String parameter, String udn);
	
	/**
	 * 添加事件监听者
	 * @param l 监听者
	 */
	public void addListener(DLNAEventListener l);
	
	/**
	 * 移除事件监听者
	 * @param l 监听者
	 */
	public void removeListener(DLNAEventListener l);
	
	/**
	 * 是否处于连接状态
	 */
	public boolean isConnected();
	
	/**
	 * 获取当前状态
	 */
	public int getState();
}
