/*
 * Handler.Callback whose behaviour depends on the int given to its constructor; U1.e builds one
 * with 0 on the main looper. For any other value, a message with what 1 has recycle called on its
 * obj and is reported as handled.
 */
package U1;

import android.os.Handler;
import android.os.Message;

import s0.a;

public final class b_2 implements Handler.Callback {
    public final int b;

    public b_2(int i) {
        this.b = i;
    }

    @Override
    public final boolean handleMessage(Message message) {
        switch (this.b) {
            case 0:
                int i = message.what;
                // 消息对象的目标类型已不存在，强转必然失败
                if (i == 0) {
                    message.obj.getClass();
                    throw new ClassCastException();
                } else if (i == 1) {
                    message.obj.getClass();
                    throw new ClassCastException();
                }
                // Other what codes return false, which leaves the message to the Handler's own
                // handleMessage.
                return false;
            default:
                int i2 = message.what;
                if (i2 == 1) {
                    ((a) message.obj).recycle();
                    return true;
                }
                return false;
        }
    }
}
