package o;

import java.io.IOException;
import java.io.Writer;

/**
 * The interface Object serializer.
 */
public interface ObjectSerializer {
  /**
   * Serialize to string of Object.
   *
   * @param obj the object to serialize
   * @return serialized string for obj
   */
  String serialize(Object obj);

  /**
   * Serializes an object into a writer.
   *
   * @param obj    the object to serialize
   * @param writer to serialize into
   * @throws IOException on errors
   */
  void serializeTo(Object obj, Writer writer) throws IOException;
}
