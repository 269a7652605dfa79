/*
 * Declares a router method that opens the login URI, passing a code parameter.
 */
package com.braravex.common.router;

public interface IRouterUri {

    @RouterUri(routerUri = "xl://garbefen:8888/login")
    void jumpToLogin(@RouterParam("code") String code);
}
