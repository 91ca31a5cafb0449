package validation;

import error.ValidationError;
import form.CardForm;
import rx.Observable;
import rx.functions.Func1;

/**
 * Passes the form on when it has a card number and a password, else fails with a ValidationError
 * whose message is the translation key of what is missing.
 */
public class CardFormValidator implements Func1<CardForm, Observable<CardForm>> {

    @Override
    public Observable<CardForm> call(CardForm cardForm) {
        if (cardForm.getCardNumber() == null || cardForm.getCardNumber().trim().isEmpty()) {
            return Observable.error(new ValidationError("MKB_PasswordSetErrorCardNumberEmpty"));
        }
        if (cardForm.getPassword() == null || cardForm.getPassword().isEmpty()) {
            return Observable.error(new ValidationError("MKB_PasswordSetErrorPasswordEmpty"));
        }
        return Observable.just(cardForm);
    }
}
