// Stand-in for xUtils 2's HttpException: the failure type of the callbacks' onFailure.
package com.lidroid.xutils.exception;

public class HttpException extends Exception {
}
