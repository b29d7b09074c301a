package o;

import com.mixpanel.android.java_websocket.WebSocket;
import com.mixpanel.android.java_websocket.exceptions.InvalidDataException;
import com.mixpanel.android.java_websocket.exceptions.InvalidHandshakeException;
import com.mixpanel.android.java_websocket.framing.Framedata;

import java.net.InetSocketAddress;
import com.mixpanel.android.java_websocket.WebSocketListener;
import com.mixpanel.android.java_websocket.framing.FramedataImpl1;

public abstract class FlashPolicyHandler implements WebSocketListener {
    @Override
    public final MutableStringValue createResponse() throws InvalidDataException {
        return new HttpException();
    }

    @Override
    public final void onPing(WebSocket webSocket, Framedata framedata) {
        FramedataImpl1 framedataImpl1 = new FramedataImpl1(framedata);
        framedataImpl1.opcode = Framedata.Opcode.PONG;
        webSocket.read(framedataImpl1);
    }

    @Override
    public final String buildPolicy(WebSocket webSocket) throws InvalidDataException {
        InetSocketAddress inetSocketAddress = webSocket.AudioAttributesCompatParcelizer();
        if (inetSocketAddress == null) {
            throw new InvalidHandshakeException("socket not bound");
        }
        StringBuffer mStringBuffer = new StringBuffer(90);
        mStringBuffer.append("<cross-domain-policy><allow-access-from domain=\"*\" to-ports=\"");
        mStringBuffer.append(inetSocketAddress.getPort());
        mStringBuffer.append("\" /></cross-domain-policy>\u0000");
        return mStringBuffer.toString();
    }
}
