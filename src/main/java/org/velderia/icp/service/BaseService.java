/*
 * Base for services that share one HTTP request helper per instance. setCharactorEncoding applies
 * one encoding to both outgoing parameters and responses.
 */
package org.velderia.icp.service;

import org.velderia.icp.http.IcpHttpRequest;

/**
 * 提供基本service接口，该接口可修改请求和返回数据的编码
 *
 */
public abstract class BaseService {
	protected IcpHttpRequest request = new IcpHttpRequest();
	
	/**
	 * 修改该类所有接口的参数编码和返回编码
	 */
	public void setCharactorEncoding(String encoding){
		request.setRequestCharactorEncoding(encoding);
		request.setResponseCharactorEncoding(encoding);
	}
}
