package d.d.c.g;

/**
 * Stand-in for the library interface that app.AppModule implements under this obfuscated name.
 * The module declares no method of it and nothing in the app uses it, so which library type it
 * was cannot be told; an empty interface is all the module needs.
 */
public interface b_2 {
}
