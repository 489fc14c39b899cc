/*
 * Unchecked error for a template id that cannot be found in a language; Spring answers it with 404
 * Not Found rather than 400.
 */
package eu.valnevan.briritix.emailtemplate.exceptions;

import org.springframework.http.HttpStatus;
import org.springframework.web.bind.annotation.ResponseStatus;

@ResponseStatus(HttpStatus.NOT_FOUND)
public class UndefinedTemplateException extends RuntimeException {

    public UndefinedTemplateException(String language, String templateId) {
        super("No template " + templateId + " in language " + language);
    }
}
