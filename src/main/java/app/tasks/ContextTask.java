/*
 * A Runnable that passes a target, a name and a value to one of two calls, chosen by kind.
 */
package app.tasks;

import android.content.Context;

import androidx.room.QueryInterceptorDatabase;

import java.io.Serializable;

public final class ContextTask implements Runnable {

  public final int kind;
  public final Object context;
  public final Serializable value;
  public final String name;

  /**
   * The parameter order differs from the field order: name comes before value here.
   */
  public ContextTask(Object context, String name, Serializable value, int kind) {
    this.kind = kind;
    this.context = context;
    this.name = name;
    this.value = value;
  }

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        // Kind 0 needs value to be a String at run time, even though the field is typed as
        // Serializable.
        ActionSpan.launch((Context) context, name, (String) value);
        return;
      default:
        // For any kind other than 0, value must be a Wj.b and the target a
        // QueryInterceptorDatabase, or the casts throw.
        QueryInterceptorDatabase.g((QueryInterceptorDatabase) context, (String) name,
            (Wj.b) value);
    }
  }
}
