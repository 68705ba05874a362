package com.si.urbanMoon.utils;

/***
 * Interface which must be extended by the class who want to use callback
 *
 */
public interface ICallBack 
{
	public void onCallBackResult(Object result);
}
