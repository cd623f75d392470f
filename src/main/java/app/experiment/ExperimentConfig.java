/*
 * Defines a protobuf-lite message with one field slot, experimentId_, and no accessors of its own.
 * The protobuf runtime drives it entirely through dynamicMethod, asking for new instances,
 * builders, message metadata, the shared default instance and a lazily built parser. The static
 * block creates and registers the default instance when the class loads, and every Builder starts
 * from that instance.
 */
package app.experiment;

import com.google.protobuf.GeneratedMessageLite;
import com.google.protobuf.MessageLiteOrBuilder;
import com.google.protobuf.Parser;

public final class ExperimentConfig extends
    GeneratedMessageLite<ExperimentConfig, ExperimentConfig.Builder> implements MessageLiteOrBuilder {
  private static final ExperimentConfig DEFAULT_INSTANCE;
  /**
   * Built on the first GET_PARSER request; volatile so the unlocked first read in dynamicMethod
   * sees a fully published parser.
   */
  private static volatile Parser<ExperimentConfig> PARSER;

  private ExperimentConfig() {}

  @Override
  protected final Object dynamicMethod(
      GeneratedMessageLite.MethodToInvoke method, Object arg0, Object arg1) {
    switch (method) {
      case NEW_MUTABLE_INSTANCE: {
        return new ExperimentConfig();
      }
      case NEW_BUILDER: {
        return new Builder();
      }
      case BUILD_MESSAGE_INFO: {
        java.lang.Object[] objects = new java.lang.Object[] {
          "experimentId_",
        };
        java.lang.String info =
            "";
        return newMessageInfo(DEFAULT_INSTANCE, info, objects);
      }
      case GET_DEFAULT_INSTANCE: {
        return DEFAULT_INSTANCE;
      }
      case GET_PARSER: {
        // Double-checked locking: re-reading PARSER inside the lock stops two threads from each
        // installing their own parser.
        Parser<ExperimentConfig> parser = PARSER;
        if (parser == null) {
          synchronized (ExperimentConfig.class) {
            parser = PARSER;
            if (parser == null) {
              PARSER =
                  parser =
                      new DefaultInstanceBasedParser<ExperimentConfig>(DEFAULT_INSTANCE);
            }
          }
        }
        return parser;
      }
      case GET_MEMOIZED_IS_INITIALIZED: {
        // The constant 1 reports the message as always initialized, so the SET branch has nothing
        // to store.
        return (byte) 1;
      }
      case SET_MEMOIZED_IS_INITIALIZED: {
        return null;
      }
    }
    throw new UnsupportedOperationException();
  }


  public static final class Builder extends
      GeneratedMessageLite.Builder<
          ExperimentConfig, Builder> implements MessageLiteOrBuilder {
    private Builder() {
      super(DEFAULT_INSTANCE);
    }
  }

  static {
    DEFAULT_INSTANCE = new ExperimentConfig();
    registerDefaultInstance(ExperimentConfig.class, DEFAULT_INSTANCE);
  }
}
