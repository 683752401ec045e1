/*
 * Calls the login endpoint of RetrofitWrap's API against a StubServer and checks how responses are
 * unwrapped. A success yields a LoginBean with a non-empty token, and a wrong password ends in a
 * NetErrorException holding the server's code, message and raw body. blockingFirst runs each call
 * synchronously, so the exception reaches the test's catch block.
 */
package com.velvefen.area.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.alibaba.fastjson.JSON;
import com.velvefen.area.model.LoginBean;
import com.velvefen.area.network.exception.NetErrorException;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class RetrofitWrapTest {

    private StubServer server;

    @Before
    public void startServer() throws Exception {
        server = StubServer.start(StubServer.DEFAULT_PORT);
    }

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void successUnwrapsDataIntoTheDeclaredType() {
        LoginBean bean = RetrofitWrap.getInstance().getApi()
                .login("13800000001", "merchant123", "", "", "", "1").blockingFirst();
        assertFalse(bean.getToken().isEmpty());
    }

    @Test
    public void anotherCodeFailsWithTheServersCodeMessageAndBody() {
        try {
            RetrofitWrap.getInstance().getApi()
                    .login("13800000001", "wrong", "", "", "", "1").blockingFirst();
        } catch (NetErrorException e) {
            assertEquals(400, e.getErrorCode());
            assertFalse(e.getMessage().isEmpty());
            // The exception's message must equal the msg field of the JSON body it keeps.
            assertEquals(e.getMessage(), JSON.parseObject(e.getResponse()).getString("msg"));
            return;
        }
        // Reached only when the login call returned without throwing.
        assertTrue("a wrong password must fail", false);
    }
}
