package app.core2;

import app.error.UnknownTokenException;

import java.security.NoSuchAlgorithmException;

/**
 * Reads a value of type {@code T} from a {@link ByteReader}.
 *
 * @param <T> resolved object type
 */
public interface Resolver<T> extends ResolverBase {

  /**
   * Callers must handle both an unknown token and a missing digest algorithm.
   */
  T resolve(ByteReader reader) throws UnknownTokenException,
          NoSuchAlgorithmException;
}
