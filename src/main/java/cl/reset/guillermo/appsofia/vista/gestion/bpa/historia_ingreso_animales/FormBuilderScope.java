/*
 * Configuration block that runs with a PermissionRationaleController as receiver and installs the
 * form body built by FormFieldsContent as that controller's dialog callback. The form reference
 * and the activity are held only to be passed on, so the cuartel map built in onCreate reaches the
 * dropdown.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_ingreso_animales;

import androidx.compose.runtime.internal.ComposableLambdaKt;

import factory.history.PermissionRationaleController;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.Ref;

final class FormBuilderScope extends Lambda implements Function1 {
	final Ref.ObjectRef formRef;
	final HistorialIngresoAnimales2 activity;
	FormBuilderScope(Ref.ObjectRef ref, HistorialIngresoAnimales2 animales) {
		super(1);
		this.formRef = ref;
		this.activity = animales;
	}

	public final void buildContent(PermissionRationaleController controller) {
		Intrinsics.checkNotNullParameter(controller, "$this$$receiver");
		// Each run creates a new FormFieldsContent that shares the same formRef and the receiving
		// controller.
		controller.setDialogCallback(new FormFieldsContent(formRef, activity, controller).getContent());
	}

	@Override
	public Object invoke(Object controller) {
		buildContent((PermissionRationaleController) controller);
		return Unit.INSTANCE;
	}
}
