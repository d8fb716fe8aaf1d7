/*
 * Turns one activation notification into an Activate-type TrackerEvent whose object is an
 * Experiment record, built once in init and returned by both the routableEvent property and the
 * routableEvent function.
 */
package experiments

import app.tracking.event.TrackerEventBase
import com.fenlelia.houston.event.data.shared.DeployStage
import com.optimizely.ab.notification.ActivateNotification
import com.oblera.shared.events.schema.EventType
import com.oblera.shared.events.schema.events.BaseRoutableEvent
import com.oblera.shared.events.schema.events.TrackerEvent
import com.oblera.shared.events.schema.objects.Experiment

class ActivateTrackerEvent(
    activateNotification: ActivateNotification,
    stage: DeployStage
) : TrackerEventBase() {

    override val routableEvent: TrackerEvent

    init {
        val event = TrackerEvent(EventType.Activate)

        // Experiments in the "yellow" layer are identified by environment id instead of user id
        val identifierTypeUsed = when(activateNotification.getExperiment().getLayerId()) {
            "yellow" -> Experiment.IdentifierTypeUsed.ENVIRONMENT_ID
            else -> Experiment.IdentifierTypeUsed.USER_ID
        }

        // Identified by experiment id and variation key; the experiment key becomes the alias and
        // the notification's user id the assignment id, while application id, tenant and the
        // ASSIGNED status are fixed.
        val experiment = Experiment(
            activateNotification.getExperiment().getId(),
            activateNotification.getVariation().getKey()
        ).apply {
            alias = activateNotification.getExperiment().getKey()
            applicationId = "acme-android"
            assignmentId = activateNotification.getUserId()
            attributes = convert(activateNotification.getAttributes())
            // The when has no else branch, so each DeployStage value maps one to one and a new
            // stage needs a branch here to compile.
            experimentEnv = when(stage) {
                DeployStage.DEV -> Experiment.ExperimentEnv.DEV
                DeployStage.PRE -> Experiment.ExperimentEnv.PRE
                DeployStage.PRO -> Experiment.ExperimentEnv.PRO
            }
            // this. is needed because inside apply the local val of the same name shadows the
            // Experiment property.
            this.identifierTypeUsed = identifierTypeUsed
            status = Experiment.Status.ASSIGNED
            tenant = "acme"
        }

        event.`object` = experiment

        routableEvent = event
    }

    override fun routableEvent(): BaseRoutableEvent = routableEvent
}
