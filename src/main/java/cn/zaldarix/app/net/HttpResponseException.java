package cn.zaldarix.app.net;

/**
 * httpResponse返回的异常
 * 主要是针对上传文件时的异常
 *
 */
public class HttpResponseException extends Exception{
}
