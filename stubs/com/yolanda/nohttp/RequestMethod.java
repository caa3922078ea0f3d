// Stand-in for NoHttp's RequestMethod.
package com.yolanda.nohttp;

public enum RequestMethod {
    POST
}
