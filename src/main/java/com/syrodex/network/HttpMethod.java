/*
 * The two request methods a NetworkRequester call can choose from.
 */
package com.syrodex.network;

/********************************************************************
 *   HttpMethod enum
 *   ******************************************************************/
public enum HttpMethod {
	GET, POST;
}
