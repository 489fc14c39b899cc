/*
 * Unchecked error for a language the service does not define; Spring turns it into a 400 Bad
 * Request response.
 */
package eu.valnevan.briritix.emailtemplate.exceptions;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(HttpStatus.BAD_REQUEST)
public class UndefinedLanguageException extends RuntimeException {

    public UndefinedLanguageException(String language) {
        super("Undefined language " + language);
    }
}
