/*
 * Activity for the animal-intake history screen. onCreate builds the cuartel options for the
 * session's campo and hands FactoryHistoryRecord every callback it uses: row details, row content,
 * list loading, the form body, submission, the active filter and deletion. One AnimalEntryDao is
 * shared by the callbacks that touch the database. The camera result observer is added to the
 * lifecycle in onCreate so the form's gallery can use it.
 */
package cl.reset.guillermo.appsofia.vista.gestion.bpa.historia_ingreso_animales;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.compose.runtime.internal.ComposableLambdaKt;

import cl.reset.guillermo.appsofia.R;
import cl.reset.guillermo.appsofia.controlador.general.AppSofia;

import app.model2.AnimalIntakeRecord;
import app.sofia.data.AnimalEntryDao;
import app.sofia.data.LookupQueries;

import ui.form.SofiaGalleryState;

import factory.history.ActivityExtensionsKt;
import factory.history.FactoryHistoryRecord;
import factory.history.FactoryInputConfig;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Ref;

import java.util.LinkedHashMap;
import java.util.Map;

public final class HistorialIngresoAnimales2 extends AppCompatActivity {

	/**
	 * Created when the activity is constructed, from its activity result registry, and exposed to
	 * FormFieldsContent through getFormState.
	 */
	private SofiaGalleryState.CameraResultObserver formState = new SofiaGalleryState.CameraResultObserver(getActivityResultRegistry(), null);

	public final SofiaGalleryState.CameraResultObserver getFormState() {
		return formState;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		// This single DAO instance is shared by SubmitHandler, RecordsSource and
		// RecordSelectionHandler.
		AnimalEntryDao dao = new AnimalEntryDao();

		getLifecycle().addObserver(formState);
		// The map is wrapped in a Ref so that FormBuilderScope and FormFieldsContent read the same
		// map.
		Ref.ObjectRef<Map<String, Object>> formRef = new Ref.ObjectRef<>();
		LookupQueries.Data options = new LookupQueries().plotOptions(0, 0, AppSofia.getSession().getCampoId(), true);
		Function2 valueMapper = CuartelIdMapper.INSTANCE;
		// Maps each option label to its cuartel id, leaving out options without an id
		Map<String, Object> cuarteles = new LinkedHashMap<>();
		// LinkedHashMap keeps the options in their original order for the dropdown. A repeated
		// label keeps only its last id.
		int index = 0;
		for (Object label : options.getLabels()) {
			// Values are matched to labels by position, so getValues must be at least as long as
			// getLabels. For labels [A, B], A is dropped at index 0 and B maps to its item's id.
			Object value = valueMapper.invoke(index, options.getValues().get(index));
			if (value != null) {
				cuarteles.put((String) label, value);
			}
			index++;
		}
		formRef.element = cuarteles;

		// Arguments in order: the activity, the title, the config block, the form builder, the
		// submit handler, the active filter, the delete handler and the header drawable.
		new FactoryHistoryRecord<AnimalIntakeRecord>(HistorialIngresoAnimales2.this, getString(R.string.ingreso_animales), (FactoryInputConfig<AnimalIntakeRecord> config) -> {
			Intrinsics.checkNotNullParameter(config, "$this$$receiver");
			config.setOnInputChanged(new RecordFieldsMapper(HistorialIngresoAnimales2.this));
			config.setItemContent(new RecordListContent(HistorialIngresoAnimales2.this).getContent());
			// setOnClear receives RecordsSource, which reloads the session campo's records from
			// the shared DAO.
			config.setOnClear(new RecordsSource(dao));
			return Unit.INSTANCE;
		}, new FormBuilderScope(formRef, HistorialIngresoAnimales2.this), new SubmitHandler(dao), IsActiveFilter.INSTANCE, new RecordSelectionHandler(dao), R.drawable.img_ingreso_animales);
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		Intrinsics.checkNotNullParameter(item, "item");
		// The shared extension handles the home option before the default menu handling runs.
		ActivityExtensionsKt.handleHomeOption(this, item);
		return super.onOptionsItemSelected(item);
	}
}
