package com.obderix.sdk;

/**
 * Class for get the current error management mode.
 * if is PRINTER set this SOFTWARE mode
 * if not doNothing (By Default for other mode)
 * destructor set the current mode to default
 *
 */
public class ErrorManagementLocker implements AutoCloseable
{
    private Connection      _co;
    private ErrorManagement _em;

    public ErrorManagementLocker(Connection co)
    {
        _co = co;
        // Only a successfully read PRINTER mode is switched to SOFTWARE. Any other mode is left as
        // it is.
        _em = _co.getErrorManagement();
        if (_co.getLastError() == ReturnCode.OK && _em == ErrorManagement.PRINTER) {
            _co.setErrorManagement(ErrorManagement.SOFTWARE);
        }
    }

    @Override
    public void close()
    {
        // PRINTER is restored only when it was the mode found at construction. Use this class in
        // try-with-resources so the restore runs.
        if (_em == ErrorManagement.PRINTER) {
            _co.setErrorManagement(_em);
        }
    }
}
