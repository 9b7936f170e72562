package unnamed;

import expo.modules.kotlin.exception.CodedException;

/** The promise of a module call, handed in by the host. */
public interface PromiseHandle {
    void resolve(Object value);

    void reject(CodedException exception);
}
