package com.draberen.bbs.network;

import org.springframework.http.client.SimpleClientHttpRequestFactory;

/**
 * Request factory of the account service, with the client's connect and read timeouts.
 */
class TimeoutRequestFactory extends SimpleClientHttpRequestFactory {

    TimeoutRequestFactory(BbsApiClient2 client) {
        setConnectTimeout(BbsApiClient2.CONNECT_TIMEOUT);
        setReadTimeout(BbsApiClient2.READ_TIMEOUT);
    }
}
